package cz.dorvezo.ali;

/**
 * Base of the Java objects that stand for an object on the native side.
 */
public class PointerHolder {
}
