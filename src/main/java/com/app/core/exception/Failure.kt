package com.app.core.exception

sealed class Failure {
    object None: Failure()
    object NetworkConnection: Failure()
    object ServerError: Failure()
    object DatabaseError: Failure()

    abstract class FeatureFailure : Failure()
    class ServerFailure(val code: Int, val message: String): FeatureFailure()
}
