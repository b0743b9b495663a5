// Stands in for the maker's commerce SDK (not rebuilt): statistic upload options.
package sdk.commerce.statistic.option;

public class UploadOptions {
    public final int policy;
    public final Boolean immediately;

    public UploadOptions(int policy, Boolean immediately) {
        this.policy = policy;
        this.immediately = immediately;
    }
}
