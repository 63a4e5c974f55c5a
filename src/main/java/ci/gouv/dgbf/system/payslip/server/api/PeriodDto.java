/*
 * Period record exchanged as JSON, adding a status display string and a year to the inherited
 * identifier, code, name and audit data. Setters chain, and the two overrides keep the PeriodDto
 * type through setIdentifier and setCode.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableNamableAuditableDto;

import jakarta.json.bind.annotation.JsonbProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Period data transfer object.
 * 
 */
public class PeriodDto extends AbstractIdentifiableCodableNamableAuditableDto implements Serializable {

	public static final String JSON_GROUP_IDENTIFIER = "idGroupe";
	public static final String JSON_STATUS_AS_STRING = "chaineStatut";
	public static final String JSON_YEAR = "annee";
	
	/**
	 * Status as string representation.
	 */
	@JsonbProperty("chaineStatut")
	@Getter @Setter @Accessors(chain = true)
	private String statusAsString;
	
	/**
	 * Year.
	 */
	@JsonbProperty("annee")
	@Getter @Setter @Accessors(chain = true)
	private Short year;
	
	/**
	 * Casting the inherited result lets new PeriodDto().setIdentifier(id).setYear(y) chain without
	 * a cast at the call site.
	 */
	@Override
	public PeriodDto setIdentifier(String identifier) {
		return (PeriodDto) super.setIdentifier(identifier);
	}
	
	@Override
	public PeriodDto setCode(String code) {
		return (PeriodDto) super.setCode(code);
	}
	
}
