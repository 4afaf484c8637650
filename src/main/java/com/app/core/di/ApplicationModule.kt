/*
 * Supplies app-wide objects to the singleton component: the Room database, three Retrofit clients
 * and a DynamoDB mapper, plus two providers that expose concrete repositories as their interfaces.
 * Every endpoint is computed from one system property, so setting it redirects the backend, Google
 * and AWS clients together. The scoped providers build their objects once, so the property must be
 * set before they are first injected. The Retrofit clients share one construction path, and the
 * DynamoDB client shares a ClientConfiguration with its Cognito credentials client.
 */
package com.app.core.di

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.regions.Region
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient
import com.app.features.db.AppDatabase
import com.app.features.repository.AuthRepository
import com.app.features.repository.SessionsRepository
import com.app.features.service.network.interceptor.TimeOutInterceptor
import com.app.features.util.AwsConstants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    companion object {
        /**
         * The one server setting: unset, the production servers; the system property `app.server`
         * (e.g. `http://127.0.0.1:8080/`) points the backend, Google and AWS clients at that one host.
         */
        private val server: String? get() = System.getProperty("app.server")

        /**
         * Each endpoint is a getter, so the property is read on every access rather than once.
         * With the override set, all six return the same string.
         */
        val BACKEND_URL get() = server ?: "https://api.sleepdeeply.app/"
        val GOOGLE_API_URL get() = server ?: "https://oauth2.googleapis.com/"
        val GOOGLE_CLIENTS_URL get() = server ?: "https://play.googleapis.com/"
        val COGNITO_ENDPOINT get() = server ?: "https://cognito-identity.us-east-1.amazonaws.com"
        val DYNAMODB_ENDPOINT get() = server ?: "https://dynamodb.us-east-1.amazonaws.com"
        val SNS_ENDPOINT get() = server ?: "https://sns.us-east-1.amazonaws.com"

        /** Cognito credentials from the identity pool AWSMobileClient names (AwsConstants only holds a placeholder), through [COGNITO_ENDPOINT]. */
        fun cognitoCredentialsProvider(context: Context, clientConfiguration: ClientConfiguration) =
            CognitoCachingCredentialsProvider(
                context, null, "us-east-1:00000000-0000-0000-0000-000000000000", null, null,
                AmazonCognitoIdentityClient(AnonymousAWSCredentials(), clientConfiguration).apply {
                    // The endpoint is set after the region so that COGNITO_ENDPOINT, not the
                    // region's default host, is the one in effect.
                    setRegion(Region.getRegion(AwsConstants.AMAZON_COGNITO_REGION))
                    setEndpoint(COGNITO_ENDPOINT)
                }, null
            )
    }

    /**
     * Each call builds its own OkHttpClient with the timeout interceptor and a Gson converter.
     * Retrofit rejects a base URL whose path does not end in '/', so an override without a
     * trailing slash fails here.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(TimeOutInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        AppDatabase.getDatabase(context)

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = retrofit(BACKEND_URL)

    @Provides
    @Singleton
    @Named("google_api")
    fun provideGoogleRetrofit(): Retrofit = retrofit(GOOGLE_API_URL)

    @Provides
    @Singleton
    @Named("google_clients")
    fun provideGoogleClientsRetrofit(): Retrofit = retrofit(GOOGLE_CLIENTS_URL)

    @Provides
    @Singleton
    fun provideDynamoDBMapper(@ApplicationContext context: Context): DynamoDBMapper {
        // One configuration object is shared by the Cognito identity client and the DynamoDB
        // client, so any setting placed on it applies to both.
        val clientConfiguration = ClientConfiguration()
        val client = AmazonDynamoDBClient(cognitoCredentialsProvider(context, clientConfiguration), clientConfiguration)
        client.setRegion(Region.getRegion(AwsConstants.AMAZON_COGNITO_REGION))
        client.setEndpoint(DYNAMODB_ENDPOINT)
        return DynamoDBMapper(client)
    }

    /**
     * This provider is unscoped, and Network carries no scope annotation, so each injection of
     * INetwork gets a fresh Network instance.
     */
    @Provides
    fun provideNetworkAuthRepository(network: AuthRepository.Network): AuthRepository.INetwork = network

    @Provides
    fun provideMediaDatabaseRepository(database: SessionsRepository.Database): SessionsRepository.IDatabase = database
}
