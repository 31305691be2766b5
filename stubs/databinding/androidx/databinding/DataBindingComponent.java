// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), written from this
// project's callers: the binding classes pass it through to their mappers; no layout of the project
// needs adapter instances from it, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
