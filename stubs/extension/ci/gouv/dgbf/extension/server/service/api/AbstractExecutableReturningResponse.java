package ci.gouv.dgbf.extension.server.service.api;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.util.function.Supplier;

/**
 * Stand-in for the maker's extension library, which no registry serves: runs one service call
 * and turns its response into a result.
 */
public abstract class AbstractExecutableReturningResponse<T> {

	/**
	 * Names the operation in the error raised on an unexpected status.
	 */
	protected String identifier;

	/**
	 * Runs the call; the expected status gives processWhenExpectedResponseStatus(response), any
	 * other ends in a WebApplicationException carrying the response.
	 */
	public T execute(Supplier<Response> call) {
		Response response = call.get();
		if (response.getStatus() == getResponseStatus().getStatusCode())
			return processWhenExpectedResponseStatus(response);
		throw new WebApplicationException(String.format("%s : statut %d", identifier, response.getStatus()), response);
	}

	protected abstract Status getResponseStatus();

	protected abstract T processWhenExpectedResponseStatus(Response response);

}
