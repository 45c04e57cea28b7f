package androidx.databinding;

/**
 * Written by the data binding compiler in a normal build; no layout here uses binding adapters
 * with a component, so it has no members.
 */
public interface DataBindingComponent {
}
