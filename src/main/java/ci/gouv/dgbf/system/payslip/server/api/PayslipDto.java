/*
 * Payslip record exchanged as JSON. It adds the employee and the period as display strings, plus
 * the identifier of the payslip's file, to the inherited identifier, code and audit data. Lombok
 * setters return the object itself, and the two overrides narrow the inherited setters' return
 * type so a chain keeps the PayslipDto type.
 */
package ci.gouv.dgbf.system.payslip.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableCodableAuditableDto;

import jakarta.json.bind.annotation.JsonbProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Payslip data transfer object.
 * 
 */
public class PayslipDto extends AbstractIdentifiableCodableAuditableDto implements Serializable {

	public static final String JSON_PERIOD_IDENTIFIER = "idPeriode";
	public static final String JSON_PERIOD_AS_STRING = "periode";
	public static final String JSON_YEAR = "annee";
	public static final String JSON_MONTH = "mois";
	
	public static final String JSON_EMPLOYEE_IDENTIFIER = "idEmploye";
	public static final String JSON_EMPLOYEE_AS_STRING = "employe";
	
	public static final String JSON_REGISTRATION_NUMBER = "matricule";
	public static final String JSON_EMAIL_ADDRESS = "adresseEmail";
	
	public static final String JSON_FILE_IDENTIFIER = "idFichier";
	
	/**
	 * Employee as string representation.
	 */
	@JsonbProperty("employe")
	@Getter @Setter @Accessors(chain = true)
	private String employeeAsString;
	
	/**
	 * Period as string representation.
	 */
	@JsonbProperty("periode")
	@Getter @Setter @Accessors(chain = true)
	private String periodAsString;
	
	/**
	 * File identifier.
	 */
	@JsonbProperty("idFichier")
	@Getter @Setter @Accessors(chain = true)
	private String fileIdentifier;
	
	/**
	 * Casting the inherited setter's result lets new
	 * PayslipDto().setIdentifier(id).setCode(code).setFileIdentifier(f) compile as one chain typed
	 * as PayslipDto.
	 */
	@Override
	public PayslipDto setIdentifier(String identifier) {
		return (PayslipDto) super.setIdentifier(identifier);
	}
	
	@Override
	public PayslipDto setCode(String code) {
		return (PayslipDto) super.setCode(code);
	}
	
}
