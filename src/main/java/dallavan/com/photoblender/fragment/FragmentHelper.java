/*
 * Empty final class; it declares no fields or methods.
 */
package dallavan.com.photoblender.fragment;

public final class FragmentHelper {
}
