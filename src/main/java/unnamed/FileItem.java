/*
 * Wraps a File together with its selected, expanded and position state.
 */
package unnamed;

import java.io.File;

public class FileItem {
    public boolean selected = false;
    public boolean expanded = false;
    public int position = 0;
    public File file;

    public FileItem(File f, Boolean selected, boolean expanded, int position){
        this.file = f;
        // Unboxing a null selected argument throws NullPointerException.
        this.selected = selected;
        this.expanded = expanded;
        this.position = position;
    }

    public boolean isFile() {
        return file.isFile();
    }
}
