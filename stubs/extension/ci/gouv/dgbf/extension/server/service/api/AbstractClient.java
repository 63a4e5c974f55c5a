package ci.gouv.dgbf.extension.server.service.api;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Stand-in for the maker's extension library, which no registry serves: a client holds the
 * service its calls go through.
 */
public abstract class AbstractClient<S> {

	/**
	 * The service called; service(S) sets it and returns this client, service() returns it.
	 */
	@Getter @Setter @Accessors(fluent = true, chain = true)
	private S service;

}
