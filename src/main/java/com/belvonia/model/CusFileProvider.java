/*
 * Empty subclass of AndroidX FileProvider; all behaviour comes from the parent.
 */
package com.belvonia.model;

import androidx.core.content.FileProvider;

public class CusFileProvider extends FileProvider {

}
