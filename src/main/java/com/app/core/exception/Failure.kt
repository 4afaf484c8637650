package com.app.core.exception

/**
 * Object cases are singletons, so match them with `is` or `==` in when branches.
 */
sealed class Failure {
    /** The server's response code of a [ServerFailure], 0 for any other failure. */
    val errorCode: Int get() = if (this is ServerFailure) code else 0

    object None: Failure()
    object NetworkConnection: Failure()
    object ServerError: Failure()
    object DatabaseError: Failure()

    abstract class FeatureFailure : Failure()
    class ServerFailure(val code: Int, val message: String): FeatureFailure()
}
