/*
 * Stand-in for the databinding runtime's DataBindingComponent: only passed through.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
