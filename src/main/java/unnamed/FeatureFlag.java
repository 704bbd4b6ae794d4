/*
 * Annotation with a required priority and a policy that defaults to PolicyType.DEFAULT.
 */
package unnamed;

public @interface FeatureFlag {

    public abstract int priority();

    public abstract PolicyType policy() default PolicyType.DEFAULT;

}
