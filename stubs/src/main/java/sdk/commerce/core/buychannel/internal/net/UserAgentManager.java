// Stands in for the maker's commerce SDK (not rebuilt): its user-agent lock.
package sdk.commerce.core.buychannel.internal.net;

public final class UserAgentManager {
}
