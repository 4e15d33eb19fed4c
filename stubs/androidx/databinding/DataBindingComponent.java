// Stands in for androidx.databinding.DataBindingComponent, which the data binding compiler generates per app.
// The app declares no instance binding adapters, so the component carries nothing; it is passed along as given.
package androidx.databinding;

public interface DataBindingComponent {
}
