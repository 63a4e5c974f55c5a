package ci.gouv.dgbf.extension.server.service.api;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Stand-in for the maker's extension library, which no registry serves: a response naming what it
 * is about and saying what was done.
 */
public abstract class AbstractIdentifiableResponseDto {

	@Getter @Setter @Accessors(chain = true)
	private String identifier;

	@Getter @Setter @Accessors(chain = true)
	private String message;

}
