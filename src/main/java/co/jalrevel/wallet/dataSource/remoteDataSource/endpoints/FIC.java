/*
 * Declares the Retrofit endpoints of the FIC account: the identity questionnaire and its grading,
 * the AyV enrollment and the association of an existing FIC account.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.AyvEnrollResponse;
import co.jalrevel.wallet.entities.FicAccountAssociateRequest;
import co.jalrevel.wallet.entities.GradeQuestionnaireRequest;
import co.jalrevel.wallet.entities.Questionnaire;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FIC {

    @POST("fic/questionnaire")
    Call<Resource<Questionnaire>> createQuestionnaire();

    @POST("fic/questionnaire/grade")
    Call<Resource<Void>> gradeQuestionnaire(@Body GradeQuestionnaireRequest request);

    @POST("fic/ayv_enroll")
    Call<Resource<AyvEnrollResponse>> ayvEnroll();

    @POST("fic/associate")
    Call<Resource<Account>> ficAssociate(@Body FicAccountAssociateRequest request);
}
