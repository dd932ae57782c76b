/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.brividex.nuilibs;

public class CrashlitycsSingleton {
}
