package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import androidx.core.content.FileProvider;

/**
 * Empty subclass of FileProvider, so it adds no behaviour of its own.
 */
public class GenericFileProvider extends FileProvider {
}
