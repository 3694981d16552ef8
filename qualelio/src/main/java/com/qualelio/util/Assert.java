package com.qualelio.util;

/**
 * It is used to assert conditions at runtime, much like assert statements.
 * isFalse() tests conditions to be false and isTrue() tests conditions to be true.
 */
public class Assert {
	
    /**
     * Throws when the condition holds; isTrue and notFalse are the inverse check and behave the
     * same as each other.
     */
    public static void isFalse(boolean b, String message) {
        if (b) {
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * Same check as notFalse(boolean, String); both throw IllegalArgumentException with the given
     * message when b is false.
     */
    public static void isTrue(boolean b, String message) {
        if (!b) {
            throw new IllegalArgumentException(message);
        }
    }    

    public static void notNull(Object object, String message) throws IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
    
    public static void notFalse(boolean b, String message) throws IllegalArgumentException {
        if (!b) {
            throw new IllegalArgumentException(message);
        }
    }    

    /**
     * Uses a fixed message, so callers cannot tell which argument was null.
     */
    public static void notNull(Object object) throws IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException("null argument");
        }
    }
    
    public static void notFalse(boolean b) throws IllegalArgumentException {
        if (!b) {
            throw new IllegalArgumentException("boolean expression false");
        }
    }    

    // not meant to be instantiated
    private Assert() {
    }

}
