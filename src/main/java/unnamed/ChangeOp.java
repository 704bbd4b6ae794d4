/*
 * Three operation kinds: no change, an addition, or a removal.
 */
package unnamed;

public enum ChangeOp
{
    NO_OP,

    ADD,

    REMOVE,
    ;
}
