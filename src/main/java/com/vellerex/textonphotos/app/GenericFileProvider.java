/*
 * Subclasses FileProvider without adding or overriding any behaviour.
 */
package com.vellerex.textonphotos.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider{
}
