/*
 * Declares an empty final class with no fields or methods.
 */
package dallavan.com.photoblender.fragment;

public final class UnusedFragmentStub {
}
