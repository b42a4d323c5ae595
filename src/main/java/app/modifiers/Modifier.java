/*
 * Java declaration modifiers, with comments marking the field-only and method-only groups.
 */
package app.modifiers;

public enum Modifier
{
	PUBLIC, PROTECTED, PRIVATE, ABSTRACT, DEFAULT, STATIC, FINAL,
	//fields
	TRANSIENT, VOLATILE,
	//methods
	SYNCHRONIZED, NATIVE, STRICTFP
}
