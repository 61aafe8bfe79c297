/*
 * Stand-in for the data-binding runtime's DataBindingComponent (no registry serves the runtime for
 * the support library). The app's layouts use no binding adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
