package ci.gouv.dgbf.extension.server.service.api;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand-in for the maker's extension library, which no registry serves: a request that names who
 * makes it and in which session.
 */
public abstract class AbstractAuditedRequestJsonDto {

	@Getter @Setter
	private String auditWho;

	@Getter @Setter
	private String auditSession;

}
