package app.api;

/**
 * The callback most ApiRequests and presenter calls take. It is a RequestCallback2, so it can be
 * passed wherever a RequestCallback2 is declared.
 */
public abstract class ApiCallback extends RequestCallback2 {
}
