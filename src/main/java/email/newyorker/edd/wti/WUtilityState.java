/*
 * Declares an empty class with no fields or methods.
 */
package email.newyorker.edd.wti;

public class WUtilityState {
}
