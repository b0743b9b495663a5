package app.oss.task.common.credential;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/** Gives the object-storage client its access token. */
public interface CredentialProvider extends OSSCredentialProvider {
}
