package unnamed;

public interface ItemPredicate {
    boolean test(Marker2 marker);
}
