package app.login;

import app.sdk.ExternalSdk;

/**
 * The look of the one-key SDK's authorisation page: the SDK's defaults.
 */
public class ConfigManager extends ExternalSdk.UiConfig {
}
