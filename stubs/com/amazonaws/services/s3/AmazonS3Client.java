// Stand-in for aws-android-sdk-s3 (no registry here serves it): the S3 client TransferUtility is built with.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

/** No request goes to S3: TransferUtility writes to a local folder. */
public class AmazonS3Client {

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, Region region) {
    }
}
