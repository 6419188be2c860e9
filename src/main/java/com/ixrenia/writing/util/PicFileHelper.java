/*
 * Returns the fixed pic.jpg path in the app's internal files directory without creating the file.
 */
package com.ixrenia.writing.util;

import android.content.Context;

import java.io.File;

public class PicFileHelper {
    public static File getPicFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }
}
