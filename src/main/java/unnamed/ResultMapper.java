package unnamed;

public interface ResultMapper {
   Object mapResult(Payload payload);
}
