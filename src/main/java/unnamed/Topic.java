/*
 * Value class for a topic code with taxonomy and model versions; equals compares all three fields
 * and hashCode combines the same three.
 */
package unnamed;

public final class Topic {
    public final int topicCode;
    public final long taxonomyVersion;
    public final long modelVersion;

    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Topic)) {
            return false;
        }

        Topic otherTopic = (Topic) other;

        return (otherTopic.taxonomyVersion == taxonomyVersion &&
                otherTopic.modelVersion == modelVersion &&
                otherTopic.topicCode == topicCode);
    }

    @Override
    public int hashCode() {
        // Base-31 combination: (h(taxonomy) * 31 + h(model)) * 31 + topicCode; versions 1 and 2
        // with code 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (Long.hashCode(taxonomyVersion) * 31 +
                       Long.hashCode(modelVersion)) * 31 +
                       Integer.hashCode(topicCode);
    }

    @Override
    public String toString() {
        StringBuilder toStringInfo = new StringBuilder();
        toStringInfo.append("Topic { ");
        // Output lists taxonomy version, model version, then code, e.g. Topic { TaxonomyVersion=1,
        // ModelVersion=2, TopicCode=3 }.
        toStringInfo.append("TaxonomyVersion=" + taxonomyVersion
                                + ", ModelVersion=" + modelVersion
                                + ", TopicCode=" + topicCode);
        toStringInfo.append(" }");

        return toStringInfo.toString();
    }

}
