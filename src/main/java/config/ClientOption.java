package config;

/** Options of the OkHttp client that ApiRequestFactory builds. */
public class ClientOption {
    public boolean followRedirects = true;
    public boolean retryOnConnectionFailure = true;
}
