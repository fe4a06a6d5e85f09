#!/usr/bin/env bash
# Sound stand-in: this machine has no sound card, so a PulseAudio server with a null sink is the
# sound device (Debian's pulseaudio and libasound2-plugins). ALSA's default device, which Java Sound
# opens, is pointed at it. The null sink consumes the sound at the speed it would play; a silent
# low-latency client keeps its clock running in small steps, as a sound card's would, so that a new
# line starts playing at once.
set -e
grep -qs 'type pulse' ~/.asoundrc || printf 'pcm.!default { type pulse }\nctl.!default { type pulse }\n' >> ~/.asoundrc
pulseaudio --check 2>/dev/null || pulseaudio -D --exit-idle-time=-1 -n --load=module-native-protocol-unix --load="module-null-sink sink_name=null"
for i in $(seq 50); do pactl info >/dev/null 2>&1 && break; sleep 0.1; done
pactl set-default-sink null
pactl list short sink-inputs | grep -q . || (pacat --latency-msec=20 /dev/zero >/dev/null 2>&1 &)
