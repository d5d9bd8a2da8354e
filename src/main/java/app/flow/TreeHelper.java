/*
 * Declares two abstract queries on an untyped node: its Continuation children and whether it
 * expands.
 */
package app.flow;

public abstract class TreeHelper {

    public abstract kotlin.coroutines.Continuation[] getChildren(Object node);

    public abstract boolean isExpandable(Object node);

}
