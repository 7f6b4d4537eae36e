/*
 * Declares a class that has no fields or methods.
 */
package email.newyorker.edd.debug;

public class DebugManager {
}
