package com.vellerex.textonphotos.app;

import b.h.c.b_2;

/**
 * Adds nothing to its superclass; only the class name differs.
 */
public class GenericFileProvider extends b_2{
}
