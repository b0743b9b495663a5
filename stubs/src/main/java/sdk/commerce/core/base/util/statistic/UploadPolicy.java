// Stands in for the maker's commerce SDK (not rebuilt): statistic upload policies.
package sdk.commerce.core.base.util.statistic;

public enum UploadPolicy {
    immediately_always, immediately_care_switch
}
