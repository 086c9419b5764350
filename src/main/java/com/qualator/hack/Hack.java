package com.qualator.hack;

/**
 * Referenced from static blocks that never run ({@code if (Boolean.FALSE)}), so that every class
 * that names it refers to a class of another dex: it has no members.
 */
public class Hack {
}
