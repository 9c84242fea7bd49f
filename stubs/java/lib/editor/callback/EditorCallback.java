// Stands in for lib.editor.callback.EditorCallback (the editor library's callback interface): the
// editor screens implement it and no caller calls a member of it, so it declares none.
package lib.editor.callback;

public interface EditorCallback {
}
