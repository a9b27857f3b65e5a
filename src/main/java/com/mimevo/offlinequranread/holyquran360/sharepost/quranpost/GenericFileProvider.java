package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import b.h.c.b_2;

/**
 * Empty subclass of b_2, so it adds no behaviour of its own.
 */
public class GenericFileProvider extends b_2 {
}
