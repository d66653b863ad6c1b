package app.model;

/**
 * The same envelope as Resource, under the name that the account and address calls use.
 */
public class ApiResult<T> extends Resource<T> {
}
