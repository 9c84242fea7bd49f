// Stands in for lib.editor.callback.EditorCallback of the photo-editor library (not served): the
// editors only declare that they implement it and nothing calls a member of it, so it has none.
package lib.editor.callback;

public interface EditorCallback {
}
