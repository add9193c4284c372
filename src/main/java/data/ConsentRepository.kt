package data

import domain.ConsentDataSource

/**
 * Built with no dependencies by ConsentRepositoryDefinition and exposed only as ConsentDataSource.
 */
class ConsentRepository : ConsentDataSource
