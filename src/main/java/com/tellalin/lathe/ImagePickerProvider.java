/*
 * Subclass of the AndroidX FileProvider that adds no members.
 */
package com.tellalin.lathe;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
