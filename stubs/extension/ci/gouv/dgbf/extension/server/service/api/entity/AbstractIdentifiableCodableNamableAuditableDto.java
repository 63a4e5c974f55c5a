package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Stand-in for the maker's extension library, which no registry serves: an entity's DTO with its
 * identifier, code and name.
 */
public abstract class AbstractIdentifiableCodableNamableAuditableDto extends AbstractIdentifiableCodableAuditableDto {

	@Getter @Setter @Accessors(chain = true)
	private String name;

}
