/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.dalvavio.onlineshoppingindia;

public final class Browser$$ExternalSyntheticApiModelOutline0 {}
