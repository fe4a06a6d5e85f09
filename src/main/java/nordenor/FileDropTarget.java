/*
 * Accepts drops of text or file lists and hands them to loaders, and rejects every drop while
 * PlaybackThread.notSeeking is false. A text flavor wins whenever one is offered, and its reader
 * goes to a UrlListLoader. Otherwise, if the first offered flavor is a Java file list, the File
 * list goes to a FileListLoader. Anything else is rejected.
 */
package nordenor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FileDropTarget extends DropTarget implements DropTargetListener {

	private static final long serialVersionUID = -2088406217736452027L;

    @Override
	public final void drop(DropTargetDropEvent e) {
		// Drops are rejected unless PlaybackThread.notSeeking is true.
		if (!PlaybackThread.notSeeking) {
			e.rejectDrop();
			return;
		}
		Transferable transferable = e.getTransferable();
		DataFlavor[] flavors = transferable.getTransferDataFlavors();
		// selectBestTextFlavor gives null when no text flavor is offered, and then the first
		// flavor decides; for example, a drop offering only a file list reaches the file-list
		// branch.
		DataFlavor flavor = DataFlavor.selectBestTextFlavor(flavors);
		if (flavors.length > 0) {
			if (flavor == null) flavor = flavors[0];
			if (flavor.isFlavorTextType()) {
				e.acceptDrop(DnDConstants.ACTION_LINK);
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(flavor.getReaderForText(transferable));
					// Success is reported before the loader starts, so a later loading failure
					// does not change the drop result.
					e.dropComplete(true);
					new UrlListLoader(reader).start();
				} catch (Exception ex) {
					try {
						if (reader != null) reader.close();
						e.dropComplete(false);
					} catch (IOException exc) {}
				}
			} else {
				if (flavor.isFlavorJavaFileListType()) {
					try {
						e.acceptDrop(DnDConstants.ACTION_LINK);
						@SuppressWarnings("unchecked")
						List<File> files = (List<File>) transferable.getTransferData(flavor);
						e.dropComplete(true);
						new FileListLoader(files).start();
					} catch (UnsupportedFlavorException ex) {
						e.dropComplete(false);
					} catch (IOException ex) {
						e.dropComplete(false);
					}
				} else e.rejectDrop();
			}
		} else e.rejectDrop();
	}

}
